<h2>Tháng 3</h2>
