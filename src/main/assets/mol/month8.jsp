<h2>Tháng 8</h2>
