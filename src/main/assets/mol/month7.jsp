<h2>Tháng 7</h2>
