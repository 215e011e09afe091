<h2>Tháng 5</h2>
